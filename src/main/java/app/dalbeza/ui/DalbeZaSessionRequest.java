/*
 * Describes a pending tag session between two users of one fair, in the shape Gson writes to JSON
 * through the SerializedName keys. Only the fair id and the two user ids vary, while the
 * interaction type and status are fixed. equals, hashCode and toString are built from these
 * fields.
 */
package app.dalbeza.ui;

import com.google.gson.annotations.SerializedName;

public final class DalbeZaSessionRequest {

    @SerializedName("fair_id")
    public final int fairId;

    @SerializedName("initiator_id")
    public final String initiatorId;

    @SerializedName("target_id")
    public final String targetId;

    /** The session's kind, sent as interaction_type; always "tag" (see toString and hashCode). */
    @SerializedName("interaction_type")
    public final String interactionType = "tag";

    /**
     * Fixed at "pending" and, unlike interactionType, compared in equals.
     */
    public final String status = "pending";

    public DalbeZaSessionRequest(int fairId, String initiatorId, String targetId) {
        this.fairId = fairId;
        this.initiatorId = initiatorId;
        this.targetId = targetId;
    }

    /**
     * Two requests are equal when the fair id, both user ids and the status match. initiatorId and
     * targetId must be non-null, since their equals is called on this side.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DalbeZaSessionRequest) {
                DalbeZaSessionRequest other = (DalbeZaSessionRequest) obj;
                int fairId = other.fairId;
                if (this.fairId == fairId && this.initiatorId.equals(other.initiatorId) && this.targetId.equals(other.targetId) && this.status.equals(other.status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with a factor of 31, fair id first and status last;
     * initiatorId, targetId and status must be non-null.
     */
    public final int hashCode() {
        // 114586 is the hash of the fixed interaction type "tag"
        return ((this.targetId.hashCode() + (Integer.hashCode(this.fairId) * 31 + this.initiatorId.hashCode()) * 31) * 31 + 114586) * 31 + this.status.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DalbeZaSessionRequest(fair_id=");
        sb.append(this.fairId);
        sb.append(", initiator_id=");
        sb.append(this.initiatorId);
        sb.append(", target_id=");
        sb.append(this.targetId);
        sb.append(", interaction_type=tag, status=");
        return sb.append(this.status).append(")").toString();
    }
}
