/* Stand-in for the analytics client's revenue event (its server is absent here). */
package revenue;

import events.TrackedEvent;

public class RevenueEvent extends TrackedEvent {
    public RevenueEvent() {
        super("revenue");
    }
}
