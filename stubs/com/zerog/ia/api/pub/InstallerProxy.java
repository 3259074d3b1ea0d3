// Stand-in for the installer's custom-code API, written from this project's callers only.
package com.zerog.ia.api.pub;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handed to an action's install: holds the installer variables, named "$NAME$".
 */
public class InstallerProxy {
    private static final Pattern VARIABLE = Pattern.compile("\\$\\w+\\$");

    private final Map<String, String> variables = new HashMap<String, String>();

    public void setVariable(String name, String value) {
        variables.put(name, value);
    }

    /**
     * Returns the text with every $NAME$ in it replaced by that variable's value, or by empty
     * text where the variable is not set.
     */
    public String substitute(String text) {
        Matcher m = VARIABLE.matcher(text);
        return m.replaceAll(r -> Matcher.quoteReplacement(variables.getOrDefault(r.group(), "")));
    }
}
