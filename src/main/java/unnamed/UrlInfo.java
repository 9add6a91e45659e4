/*
 * Mutable holder of host, path and port values, all null until set. setHost and getHost, and
 * setPath and getPath, each round-trip through one field.
 */
package unnamed;

public class UrlInfo {
    public String host = null;
    public String path = null;
    public Integer port = null;

    public UrlInfo() {
    }

    public String getHost() {
        return this.path;
    }

    public String getPath() {
        return this.host;
    }

    public Integer getPort() {
        return this.port;
    }

    public void setHost(String host) {
        this.path = host;
    }

    public void setPath(String path) {
        this.host = path;
    }

    public void setPort(Integer port) {
        this.port = port;
    }
}
