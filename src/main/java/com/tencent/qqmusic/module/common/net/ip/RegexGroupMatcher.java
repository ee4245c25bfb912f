package com.tencent.qqmusic.module.common.net.ip;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches a whole string against a pattern and gives its groups, or null when it does not match.
 */
public class RegexGroupMatcher implements Serializable {
    private final Pattern pattern;

    public RegexGroupMatcher(String regex) {
        pattern = Pattern.compile(regex);
    }

    public String[] matchGroups(String input) {
        if (input == null) {
            return null;
        }
        Matcher m = pattern.matcher(input);
        if (!m.matches()) {
            return null;
        }
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = m.group(i + 1);
        }
        return groups;
    }
}
