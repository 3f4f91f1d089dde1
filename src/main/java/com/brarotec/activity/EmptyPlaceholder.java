/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.brarotec.activity;

class EmptyPlaceholder {
}
