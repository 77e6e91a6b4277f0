package ir.drararia.IUT;

/**
 * One drawer entry: its icon's drawable id and its title.
 */
public class ObjectDrawerItem
{
	public int icon;
	public String name;

	public ObjectDrawerItem(int icon, String name)
	{
		this.icon = icon;
		this.name = name;
	}
}
