package huya.com.nimoplayer.utils;

/**
 * A numbered state. status is public and may be changed in place, so one instance can be reused
 * for a sequence of states.
 */
public class State {

    public int status;

    public State(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{status=" + status + "}";
    }
}
