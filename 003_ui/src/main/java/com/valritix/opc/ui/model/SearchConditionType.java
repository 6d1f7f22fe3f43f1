/*
 * Names the two joins, AND and OR, for combining search conditions.
 */
package com.valritix.opc.ui.model;

public enum SearchConditionType {
	AND,
	OR
}
