/*
 * Declares a single no-argument callback that implementing entities define themselves.
 */
package com.valritix.opc.dbaccess.model;

public interface NullEmptyCollections{
	public void setToNullEmptyCollections();
}
