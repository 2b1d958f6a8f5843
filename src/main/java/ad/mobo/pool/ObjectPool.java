/*
 * Serves two modes through the same fields: in slot mode data is an int array and bs a bit mask of
 * filled slots, and in pool mode data maps each key to a list of at most bs distinct objects,
 * reused last-in first-out. add and take are synchronized on the instance.
 */
package ad.mobo.pool;

import java.util.ArrayList;
import java.util.HashMap;

public final class ObjectPool {
    // per-key capacity in pool mode, bit mask of filled slots in slot mode
    public int bs;
    public Object data;

    /**
     * Slot mode: ten int slots with no bits set in bs.
     */
    public ObjectPool() {
        this.data = new int[10];
    }

    /**
     * Pool mode: data stays null until the first add, and each key holds up to three objects.
     */
    public ObjectPool(int maxCount) {
        this.bs = 3;
    }

    public final void setSlot(int index, int curCount) {
        if (index >= 0) {
            int[] slots = (int[]) this.data;
            if (index < slots.length) {
                // Marks slot index as filled; index 7 sets bit 0x80, which getLimit checks.
                this.bs = 1 << index | this.bs;
                slots[index] = curCount;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final synchronized void add(Object type, Object element) {
        if (element == null) {
            return;
        }
        if (data == null) {
            this.data = new HashMap<Object, ArrayList<Object>>();
        }
        ArrayList<Object> pool = ((HashMap<Object, ArrayList<Object>>) this.data).get(type);
        if (pool == null) {
            pool = new ArrayList<Object>(this.bs);
            ((HashMap<Object, ArrayList<Object>>) this.data).put(type, pool);
        }
        // Objects already present by equals are ignored, and objects beyond capacity are dropped.
        if (pool.contains(element)) {
            return;
        }
        if (pool.size() < this.bs) {
            pool.add(element);
        }
    }

    public final int getLimit() {
        if ((this.bs & 0x80) != 0) {
            return ((int[]) this.data)[7];
        }
        return 65535;
    }

    @SuppressWarnings("unchecked")
    public final synchronized Object take(Object type) {
        if (data == null || ((HashMap<Object, ArrayList<Object>>) this.data).isEmpty()) {
            return null;
        }
        ArrayList<Object> pool = ((HashMap<Object, ArrayList<Object>>) this.data).get(type);
        if (pool != null && !pool.isEmpty()) {
            // Takes from the end so removal needs no shifting; an unknown or empty key yields
            // null.
            int last = pool.size() - 1;
            Object ret = pool.get(last);
            pool.remove(last);
            return ret;
        }
        return null;
    }

}
