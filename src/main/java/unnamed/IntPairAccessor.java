/*
 * Contract for reading and writing two separate int slots, first and second.
 */
package unnamed;

/**
 * 两组可读写 int 值的访问接口。
 */
public interface IntPairAccessor {
    void setFirst(int value);

    int getFirst();

    void setSecond(int value);

    int getSecond();
}
