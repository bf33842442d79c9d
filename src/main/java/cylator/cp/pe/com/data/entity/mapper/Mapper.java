/*
 * Generic two-way converter. Subclasses supply map from T1 to T2 and reverseMap from T2 to T1, and
 * this class builds the list helpers on top of them.
 */
package cylator.cp.pe.com.data.entity.mapper;

import java.util.ArrayList;
import java.util.List;

public abstract class Mapper<T1, T2> {

    /**
     * Calls reverseMap on each element in iteration order. A null list throws in the for-each, and
     * null elements are passed to reverseMap unchanged.
     */
    public List<T1> reverseMapList(List<T2> valieList) {
        List<T1> list = new ArrayList<>();
        for (T2 item : valieList) {
            list.add(reverseMap(item));
        }
        return list;
    }

    public abstract T2 map(T1 value);

    public abstract T1 reverseMap(T2 value);

    public List<T2> mapList(List<T1> valieList) {
        List<T2> list = new ArrayList<>();
        for (T1 item : valieList) {
            list.add(map(item));
        }
        return list;
    }

    /**
     * Same as reverseMapList, but it takes and returns ArrayList for callers whose setters need
     * that type.
     */
    public ArrayList<T1> reverseMapArrayList(ArrayList<T2> valieList) {
        ArrayList<T1> list = new ArrayList<>();
        for (T2 item : valieList) {
            list.add(reverseMap(item));
        }
        return list;
    }

    /**
     * It accepts any List but always returns an ArrayList, which lets ManagerialInspection-style
     * setters take the result directly.
     */
    public ArrayList<T2> mapArrayList(List<T1> valieList) {
        ArrayList<T2> list = new ArrayList<>();
        for (T1 item : valieList) {
            list.add(map(item));
        }
        return list;
    }

}
