// Stand-in for the map engine's next-manoeuvre kinds (com.midaza.gl); the text is what a tip shows.
package com.midaza.gl.navigation.entity;

public enum ActionState {
    ACTION_ARRIVE("到达终点"),
    ACTION_FRONT_LEFT("左前方"),
    ACTION_FRONT_RIGHT("右前方"),
    ACTION_TURN_LEFT("左转"),
    ACTION_TURN_RIGHT("右转"),
    ACTION_BACK_LEFT("左后方"),
    ACTION_BACK_RIGHT("右后方");

    private final String text;

    ActionState(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
