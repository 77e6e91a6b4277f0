package ir.drararia.IUT;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric does not record activities started through TaskStackBuilder (as Parse opens a
 * push): this shadow hands them to startActivities, which it records.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowContextImplStartActivities extends ShadowContextImpl {
    @RealObject
    private Context realContext;

    @Implementation
    protected int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle userHandle) {
        realContext.startActivities(intents, options);
        return 0;
    }
}
