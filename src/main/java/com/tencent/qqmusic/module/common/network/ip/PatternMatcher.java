package com.tencent.qqmusic.module.common.network.ip;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression that gives the groups of a whole-string match, or null when the
 * text does not match.
 */
final class PatternMatcher implements Serializable {
    private final Pattern pattern;

    PatternMatcher(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    String[] matchGroups(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        String[] groups = new String[matcher.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = matcher.group(i + 1);
        }
        return groups;
    }
}
