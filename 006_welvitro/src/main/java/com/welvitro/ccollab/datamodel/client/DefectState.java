/*
 * Lists the four defect states, each with a display name and a one-character code, and dispatches
 * to an IDefectStateVisitor through accept.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.convert.ConvertDefault;

/**
 * State of a defect in a defect conversation.
 */
public enum DefectState implements IHasId {
        OPEN("Open", 'O') {
            @Override
            public <T> T accept( final IDefectStateVisitor<T> visitor ) {
                return visitor.visitOpen();
            }
        },



    @ConvertDefault
    FIXED("Fixed", 'F') {
        @Override
        public <T> T accept( final IDefectStateVisitor<T> visitor ) {
            return visitor.visitFixed();
        }
    },

    @ConvertDefault
    REJECT("Rejected", 'R') {
        @Override
        public <T> T accept( final IDefectStateVisitor<T> visitor ) {
            return visitor.visitReject();
        }
    },

    EXTERNAL("External", 'X') {
        @Override
        public <T> T accept( final IDefectStateVisitor<T> visitor ) {
            return visitor.visitExternal();
        }
    };


    public static interface IDefectStateVisitor<T> {
        T visitOpen();

        T visitFixed();

        T visitReject();

        T visitExternal();
    }

    /**
     * Each constant overrides this to call its one visitor method.
     */
    abstract public <T> T accept(final IDefectStateVisitor<T> caseVisitor);

    private final String name;
    private final Character code;

    private DefectState(String name, final Character code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public Character getCode() {
        return code;
    }

    /**
     * Uses the character's numeric value as the id, so FIXED with 'F' gives 70 and OPEN with 'O'
     * gives 79; codes must stay distinct for the ids to be distinct.
     */
    @Override
    public Integer getId() {
        return (int)code;
    }
}
