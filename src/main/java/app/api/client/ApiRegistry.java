/*
 * Deprecated abstract class holding only a static initializer, no members.
 */
package app.api.client;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class ApiRegistry {
    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
