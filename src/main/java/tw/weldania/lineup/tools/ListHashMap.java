/*
 * Keeps a HashMap of entries alongside an ArrayList of its keys, so values can be read by key or
 * by position in the key list. Each mutator updates both structures so their key sets match, and
 * size and index lookups come from the list.
 */
package tw.weldania.lineup.tools;

import java.util.ArrayList;
import java.util.HashMap;

public class ListHashMap<K, V> {
    private ArrayList<K> keys = new ArrayList<>();
    private HashMap<K, V> values = new HashMap<>();

    public void put(K key, V value) {
        if(!keys.contains(key))
            keys.add(key);
        values.put(key, value);
    }

    /**
     * An existing key is moved rather than duplicated: it is removed first and then inserted at
     * index. For example, keys [a, b, c] with putAt(0, c, v) become [c, a, b].
     */
    public void putAt(int index, K key, V value) {
        if(!keys.contains(key))
            keys.add(index, key);
        else{
            keys.remove(key);
            keys.add(index, key);
        }
        values.put(key, value);
    }

    public V get(K key) {
        return values.get(key);
    }

    public V get(int index) {
        K key = keys.get(index);
        return values.get(key);
    }

    public K getKey(int index){
        return keys.get(index);
    }

    public void remove(K key){
        if(keys.contains(key))
            keys.remove(key);
        if(values.containsKey(key))
            values.remove(key);
    }

    public void removeAt(int index){
        K key = keys.get(index);
        keys.remove(key);
        values.remove(key);
    }

    public void clear(){
        keys.clear();
        values.clear();
    }

    /**
     * Values come out in HashMap iteration order, not in the order of the key list.
     */
    public ArrayList<V> getList(){
        return new ArrayList<V>(values.values());
    }

    /**
     * This is the live backing map, so changes made through it do not update the key list.
     */
    public HashMap<K, V> getMap(){return values;}

    public boolean contains(K key){
        return keys.contains(key);
    }

    public int size(){
        return keys.size();
    }
}
