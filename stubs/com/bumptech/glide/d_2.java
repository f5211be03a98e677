// Stand-in for an unidentified obfuscated entry type (com.bumptech.glide.d_2) that merged library code in app.support.MultiRoleWrapper touches.
package com.bumptech.glide;

public interface d_2 {
}
