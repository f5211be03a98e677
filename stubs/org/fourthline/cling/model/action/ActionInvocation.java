// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.model.action;

import java.util.LinkedHashMap;
import java.util.Map;
import org.fourthline.cling.model.meta.Service;

/** One action call on a service: its name and its ordered input arguments. */
public class ActionInvocation {
    private final Service service;
    private final String actionName;
    private final Map<String, String> input = new LinkedHashMap<>();

    public ActionInvocation(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public void setInput(String name, String value) { input.put(name, value == null ? "" : value); }

    public Service getService() { return service; }

    public String getActionName() { return actionName; }

    public Map<String, String> getInput() { return input; }
}
