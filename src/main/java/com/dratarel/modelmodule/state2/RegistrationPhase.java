/*
 * Registration phases, each with a label equal to its constant name that toString returns, and an
 * index from 0 to 5 in declaration order.
 */
package com.dratarel.modelmodule.state2;

public enum RegistrationPhase {

    INFO("INFO",0),
    SELECTION("SELECTION",1),
    REGISTRATION("REGISTRATION",2),
    PASSWORD_INFO("PASSWORD_INFO",3),
    PUK("PUK",4),
    FINAL("FINAL",5);



    private String label;
    private int index;

    RegistrationPhase(String label, int index) {
        this.label = label;
        this.index = index;
    }

    @Override
    public String toString() {
        return label;
    }
}
