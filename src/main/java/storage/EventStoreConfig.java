/*
 * Immutable value object holding the event store's limits: total storage size, load batch size,
 * critical-section timeout, event clean-up age and maximum blob bytes per row. DEFAULT supplies a
 * standard instance. equals, hashCode and toString all cover the same five fields, so two configs
 * built with identical arguments compare equal and hash alike.
 */
package storage;

import util.Strings;

public final class EventStoreConfig {
    /**
     * Constructor order is size, batch, timeout, age, blob. 10485760 bytes is 10 × 1024 × 1024 (10
     * MiB), 604800000 ms is 7 × 24 × 3600 × 1000 (seven days), and 81920 bytes is 80 × 1024 (80
     * KiB).
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760, 200, 10000, 604800000, 81920);
    /**
     * Field order here differs from the constructor order; the constructor sets each field by
     * name.
     */
    public final long eventCleanUpAge;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long maxStorageSizeInBytes;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventStoreConfig)) {
            return false;
        }
        EventStoreConfig eventStoreConfig = (EventStoreConfig) obj;
        return this.maxStorageSizeInBytes == eventStoreConfig.maxStorageSizeInBytes && this.loadBatchSize == eventStoreConfig.loadBatchSize && this.criticalSectionEnterTimeoutMs == eventStoreConfig.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == eventStoreConfig.eventCleanUpAge && this.maxBlobByteSizePerRow == eventStoreConfig.maxBlobByteSizePerRow;
    }

    public final int hashCode() {
        long size = this.maxStorageSizeInBytes;
        // Each long is folded to an int as x ^ (x >>> 32). The hash is then seeded by XOR with
        // 1000003, and the next field is mixed in as (h * 1000003) ^ field.
        int hash = (((((((int) (size ^ (size >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003;
        long age = this.eventCleanUpAge;
        // The mixing continues in the fixed order size, batch, timeout, age, blob, so changing the
        // order changes every hash value.
        return this.maxBlobByteSizePerRow ^ ((hash ^ ((int) (age ^ (age >>> 32)))) * 1000003);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        return Strings.appendAndClose(sb, this.maxBlobByteSizePerRow, "}");
    }
}
