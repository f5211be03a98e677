/*
 * Carries request options exposed through AdRequestInfo. The main constructor stores keywords,
 * flags, child tag and settings, then splits optionStrings: entries starting with "custom:" become
 * named boolean flags in customOptions, and all others are appended to options in order. The
 * Context constructor fills source, settings and customOptions with defaults and sets childTag to
 * 0.
 */
package app.audio;

import android.content.Context;

import app.adrequest.AdRequestInfo;

import com.google.android.gms.internal.ads.y7_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MediaConfig implements AdRequestInfo {
    public final Object source;
    public final Object settings;
    public int childTag;
    public final Object customOptions;
    public boolean testMode;
    public boolean familyMode;
    public Object options;

    public MediaConfig(HashSet keywords, boolean testMode, int childTag, y7_2 settings, List optionStrings, boolean familyMode) {
        this.source = keywords;
        this.testMode = testMode;
        this.childTag = childTag;
        this.settings = settings;
        this.familyMode = familyMode;
        this.options = new ArrayList<>();
        this.customOptions = new HashMap<>();
        if (optionStrings != null) {
            for (String option : (List<String>) optionStrings) {
                // Entries of the form "custom:<key>:<true|false>" become boolean flags
                if (option.startsWith("custom:")) {
                    // The limit of 3 keeps any further colons in the value, so "custom:a:b:c"
                    // yields the value "b:c" and is discarded. "custom:debug:true" maps debug to
                    // TRUE, and a later duplicate key overwrites the earlier one.
                    String[] parts = option.split(":", 3);
                    if (parts.length == 3) {
                        if ("true".equals(parts[2])) {
                            ((HashMap) this.customOptions).put(parts[1], Boolean.TRUE);
                            continue;
                        }
                        if ("false".equals(parts[2])) {
                            ((HashMap) this.customOptions).put(parts[1], Boolean.FALSE);
                        }
                    }
                    // Custom entries with too few parts, or with a value other than true or false,
                    // are dropped and never added to options.
                    continue;
                }
                ((ArrayList) this.options).add(option);
            }
        }
    }

    @Override
    public boolean isFamilyMode() {
        return this.familyMode;
    }

    @Override
    public boolean isTestMode() {
        return this.testMode;
    }

    @Override
    public Set getKeywords() {
        return (Set) this.source;
    }

    @Override
    public int getChildTag() {
        return this.childTag;
    }

    public MediaConfig(Context context) {
        this.source = context;
        this.settings = CoreSettings.DEFAULT;
        this.childTag = 0;
        this.customOptions = SessionSettings.DEFAULT;
    }
}
