/*
 * Checks whether a string is a dotted-decimal IPv4 address or a textual IPv6 address. The IPv4
 * check uses a regex with four captured groups, and the IPv6 check splits on colons, normalizes
 * the "::" compression, and reuses the IPv4 check for an embedded trailing IPv4 part. The only
 * state is the compiled matcher, and one shared instance is offered.
 */
package com.tencent.qqmusic.module.common.net.ip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IpValidator implements Serializable {
    private static final long serialVersionUID = -919201640201914789L;
    private static final IpValidator INSTANCE = new IpValidator();
    private final RegexGroupMatcher ipv4Matcher;

    public IpValidator() {
        // Accepts exactly four dot-separated runs of one to three digits, anchored at both ends.
        this.ipv4Matcher = new RegexGroupMatcher("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");
    }

    public static IpValidator getInstance() {
        return INSTANCE;
    }

    public boolean isIpAddress(String address) {
        return this.isValidIpv4(address) || this.isValidIpv6(address);
    }

    public boolean isValidIpv4(String address) {
        String[] octets = this.ipv4Matcher.matchGroups(address);
        // A null result from the matcher is treated as no match.
        if (octets == null) {
            return false;
        }

        int count = octets.length;

        for(int index = 0; index < count; ++index) {
            String octet = octets[index];
            if (octet == null || octet.length() == 0) {
                return false;
            }

            int value;
            try {
                value = Integer.parseInt(octet);
            } catch (NumberFormatException e) {
                return false;
            }

            // Three digits allow values up to 999, so this rejects, for example, "256".
            if (value > 255) {
                return false;
            }

            // Leading zeros are refused, so "0" passes but "01" fails.
            if (octet.length() > 1 && octet.startsWith("0")) {
                return false;
            }
        }

        return true;
    }

    public boolean isValidIpv6(String ipAddress) {
        boolean hasCompression = ipAddress.contains("::");
        // More than one "::" is ambiguous and is rejected.
        if (hasCompression && ipAddress.indexOf("::") != ipAddress.lastIndexOf("::")) {
            return false;
        }
        // A single leading or trailing colon is refused, while "::1" and "1::" are allowed.
        if (ipAddress.startsWith(":") && !ipAddress.startsWith("::") || ipAddress.endsWith(":") && !ipAddress.endsWith("::")) {
            return false;
        }
        // split drops trailing empty strings, so "1::" gives ["1"] and gets one empty group
        // appended, while "::1" gives ["", "", "1"] and loses its first element. Either way the
        // compression ends up as one empty group.
        String[] groups = ipAddress.split(":");
        if (hasCompression) {
            List<String> groupList = new ArrayList<>(Arrays.asList(groups));
            if (ipAddress.endsWith("::")) {
                groupList.add("");
            } else if (ipAddress.startsWith("::") && !groupList.isEmpty()) {
                groupList.remove(0);
            }

            groups = groupList.toArray(new String[groupList.size()]);
        }

        // Nine or more groups can never fit, so they are rejected before any parsing.
        if (groups.length > 8) {
            return false;
        }

        // groupCount counts 16-bit groups (an embedded IPv4 tail counts as two); emptyRun counts consecutive empty groups.
        int groupCount = 0;
        int emptyRun = 0;
        for (int index = 0; index < groups.length; ++index) {
            String group = groups[index];
            if (group.length() != 0) {
                if (index == groups.length - 1 && group.contains(".")) {
                    if (!this.isValidIpv4(group)) {
                        return false;
                    }

                    groupCount += 2;
                    emptyRun = 0;
                    continue;
                }

                // A group longer than four hex digits cannot fit in 16 bits.
                if (group.length() > 4) {
                    return false;
                }

                try {
                    // parseInt accepts a sign, so a group starting with '+' or '-' is rejected here.
                    if (group.charAt(0) == '+' || group.charAt(0) == '-') {
                        return false;
                    }
                    int value = Integer.parseInt(group, 16);
                    if (value < 0 || value > 65535) {
                        return false;
                    }

                    emptyRun = 0;
                } catch (NumberFormatException e) {
                    return false;
                }
            } else if (++emptyRun > 1) {
                return false;
            }

            ++groupCount;
        }

        // Without "::" exactly eight groups are needed, for example "1:2:3:4:5:6:7:8"; with "::"
        // fewer are allowed.
        return groupCount <= 8 && (groupCount >= 8 || hasCompression);
    }
}
