// Stand-in for the paywall SDK's presentation model that app.playback.MessageTask reaches: a stack of child views.
package io.fenteno.views.presentation.models;

import java.util.ArrayList;
import java.util.List;

public class Stack {
    public final List<String> items = new ArrayList<>();
}
