/*
 * Paging state shared by the list parse classes: a has-next flag, the current page number and the
 * total page count.
 */
package com.brarotec.bean;

public class PageInfo {
    private boolean hasNext;
    private int number;
    private int totalPages;

    public boolean isHasNext() {
        return hasNext;
    }

    public int getNumber() {
        return number;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
