/*
 * Holds int resource id constants. Because each is a static final primitive with a constant
 * initializer, javac copies the value into every class that reads it. A changed value here
 * therefore reaches callers only after they are recompiled.
 */
package unnamed;

public final class ResourceIds {
    /**
     * Lookups go by field name, so the order of these declarations does not matter.
     */
    public static final int resourceId7f100061 = 2131755105;
    public static final int resourceId7f100099 = 2131755161;
    public static final int resourceId7f100101 = 2131755265;
    public static final int resourceId7f10004f = 2131755087;
    public static final int resourceId7f10004e = 2131755086;
    public static final int resourceId7f100051 = 2131755089;
    public static final int resourceId7f100062 = 2131755106;
    public static final int resourceId7f100107 = 2131755271;
    public static final int resourceId7f10010d = 2131755277;
    public static final int resourceId7f10013b = 2131755323;
    public static final int resourceId7f100104 = 2131755268;
    public static final int resourceId7f100123 = 2131755299;
    public static final int resourceId7f100121 = 2131755297;
    public static final int resourceId7f10004d = 2131755085;
    public static final int resourceId7f100103 = 2131755267;
    public static final int resourceId7f100102 = 2131755266;
    public static final int resourceId7f100120 = 2131755296;
    public static final int resourceId7f100112 = 2131755282;
    public static final int resourceId7f100047 = 2131755079;
    public static final int resourceId7f100122 = 2131755298;
}
