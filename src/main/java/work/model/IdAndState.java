/*
 * Immutable pair of a non-null string id and an int state that is checked as an enum on
 * construction; equals and hashCode use both fields, and toString shows the state by name.
 */
package work.model;

import common.ConnectionCounter;

import util.ThriftHelper;

import kotlin.jvm.internal.Intrinsics;

import support.EnumSupport;

public final class IdAndState {
    public final String id;
    public final int state;

    public IdAndState(int state, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ThriftHelper.checkEnum(state, "state");
        this.id = id;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState) obj;
        String str = idAndState.id;
        if (!Intrinsics.areEqual(this.id, str) || this.state != idAndState.state) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: the id's hash times 31 plus the state's
        // ordinal. Equal id and state therefore give equal hashes, as equals requires.
        return EnumSupport.ordinal(this.state) + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + ConnectionCounter.stateName(this.state) + ")";
    }
}
