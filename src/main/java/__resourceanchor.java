/**
 * Empty class in the default package that the dialogs look up by name; icon paths such as
 * "com/zerog/util/images/Warn.gif" resolve against it from the classpath root.
 */
public class __resourceanchor {
}
