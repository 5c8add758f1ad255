/** Stand-in for OkGo's Progress: bytes received so far and total (-1 if unknown). */
package com.lzy.okgo.model;

public class Progress {
    public long totalSize;
    public long currentSize;

    public Progress(long totalSize, long currentSize) {
        this.totalSize = totalSize;
        this.currentSize = currentSize;
    }
}
