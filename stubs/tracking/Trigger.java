// Stand-in for a GMS measurement trigger (a registration request) that merged library code in app.support.MultiRoleWrapper touches.
package tracking;

public class Trigger {
}
