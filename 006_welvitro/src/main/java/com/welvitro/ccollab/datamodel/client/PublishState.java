package com.welvitro.ccollab.datamodel.client;

/**
 * Whether a comment is shown as sent or was redacted. Stored as a 4-character code.
 */
public enum PublishState {
    SENT("SENT") {
        @Override
        public <T> T accept(IPublishStateVisitor<T> visitor) {
            return visitor.visitSent();
        }
    },
    /**
     * Stored codes are four characters, hence RDCT. A new state needs its own four-character code.
     */
    REDACTED("RDCT") {
        @Override
        public <T> T accept(IPublishStateVisitor<T> visitor) {
            return visitor.visitRedacted();
        }
    };

    public interface IPublishStateVisitor<T> {
        T visitSent();

        T visitRedacted();
    }

    private final String code;

    PublishState(String code) {
        this.code = code;
    }

    public abstract <T> T accept(IPublishStateVisitor<T> visitor);

    public String getCode() {
        return code;
    }

    /**
     * Returns null for an unknown code or for null.
     */
    public static PublishState fromCode(String code) {
        for (PublishState state : values()) {
            // Called on the constant's code, which is never null, so a null argument just fails to
            // match.
            if (state.code.equals(code)) {
                return state;
            }
        }
        return null;
    }
}
