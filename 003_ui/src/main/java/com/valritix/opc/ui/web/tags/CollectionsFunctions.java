/*
 * Static wrappers that pass a collection straight to its own contains and size methods.
 */
package com.valritix.opc.ui.web.tags;

import java.util.Collection;

public class CollectionsFunctions {
    public static boolean contains(Collection<?> collection, Object o) {
        return collection.contains(o);
    }

    public static int size(Collection<?> collection) {
        return collection.size();
    }
}
