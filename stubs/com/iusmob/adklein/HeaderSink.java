// Stand-in for the AdKlein SDK's header sink: whatever takes one HTTP header at a time.
package com.iusmob.adklein;

public interface HeaderSink {
    void add(String name, String value);
}
