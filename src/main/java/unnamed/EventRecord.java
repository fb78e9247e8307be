/*
 * Abstract holder for one record's text fields (title, path, target, url, method, host, source,
 * tag, content, body) and an int code, with a public getter and setter for each of the eleven
 * fields. The fields are also public, so subclasses and other code can read or write them directly
 * without going through the accessors. Before any setter runs, every String field reads as null
 * and code reads as 0.
 */
package unnamed;

public abstract class EventRecord {
    public String title;

    public String path;

    public String target;

    public String url;

    public String method;

    public String host;

    public String source;

    public String tag;

    public String content;

    public String body;

    public int code;

    /**
     * Stores the given reference as is, including null.
     */
    public void setTitle(String title) {

        long startTime = System.currentTimeMillis();
        this.title = title;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }

    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = this.title;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    /**
     * Returns the stored path, or null if none was set.
     */
    public String getPath() {
        long startTime = System.currentTimeMillis();
        String result = this.path;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public void setPath(String path) {
        long startTime = System.currentTimeMillis();
        this.path = path;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    public String getTarget() {
        long startTime = System.currentTimeMillis();
        String result = this.target;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public void setTarget(String target) {
        long startTime = System.currentTimeMillis();
        this.target = target;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    public String getMethod() {
        long startTime = System.currentTimeMillis();
        String result = this.method;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public void setMethod(String method) {
        long startTime = System.currentTimeMillis();
        this.method = method;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    public String getHost() {
        long startTime = System.currentTimeMillis();
        String result = this.host;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public void setHost(String host) {
        long startTime = System.currentTimeMillis();
        this.host = host;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    public void setSource(String source) {
        long startTime = System.currentTimeMillis();
        this.source = source;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    public void setContent(String content) {
        long startTime = System.currentTimeMillis();
        this.content = content;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    /**
     * Stores the code as given. No range is enforced, so negative and zero values are kept
     * unchanged.
     */
    public void setCode(int code) {
        long startTime = System.currentTimeMillis();
        this.code = code;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    /**
     * Returns 0 until setCode is called, because Java zero-initialises int fields.
     */
    public int getCode() {
        long startTime = System.currentTimeMillis();
        int result = this.code;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String result = this.url;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public String getTag() {
        long startTime = System.currentTimeMillis();
        String result = this.tag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    /**
     * Stores the body string by reference. Strings are immutable, so later changes by the caller
     * cannot affect it.
     */
    public void setBody(String body) {
        long startTime = System.currentTimeMillis();
        this.body = body;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
    }

    public String getBody() {
        long startTime = System.currentTimeMillis();
        String result = this.body;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public String getContent() {
        long startTime = System.currentTimeMillis();
        String result = this.content;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    /**
     * Returns whatever setSource or a direct field write last stored.
     */
    public String getSource() {
        long startTime = System.currentTimeMillis();
        String result = this.source;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432205L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }
}
