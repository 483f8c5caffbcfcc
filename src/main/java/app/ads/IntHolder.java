package app.ads;

/**
 * Holds a mutable int value.
 */
public class IntHolder{
    /**
     * The value starts at zero. Reads and writes are not synchronized across threads.
     */
    private int value;

    public int getValue(){
        return value;
    }

    public void setValue(int value){
        this.value = value;
    }
}
