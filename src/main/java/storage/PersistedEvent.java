/*
 * Immutable value object tying a stored event's numeric id to its TransportContext and
 * EventInternal. equals requires all three to match, and hashCode mixes them with the same
 * multiply-by-1000003 XOR scheme, so equal objects hash alike. toString prints all three parts.
 */
package storage;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {
    public final EventInternal event;
    public final long eventId;
    public final TransportContext transportContext;

    public PersistedEvent(long eventId, TransportContext transportContext, EventInternal eventInternal) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = eventInternal;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent persistedEvent = (PersistedEvent) obj;
        // transportContext and event are dereferenced, so a PersistedEvent built with either set
        // to null throws here and in hashCode.
        return this.eventId == persistedEvent.eventId && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
    }

    public final int hashCode() {
        long id = this.eventId;
        // The long id is folded to an int as id ^ (id >>> 32), XORed with 1000003, and then mixed
        // with the context hash and the event hash, in that order.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PersistedEvent{id=");
        sb.append(this.eventId);
        sb.append(", transportContext=");
        sb.append(this.transportContext);
        sb.append(", event=");
        sb.append(this.event);
        sb.append("}");
        return sb.toString();
    }
}
