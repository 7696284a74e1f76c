package norrolio.common.io;

/**
 * What HttpDownloader returns: the downloaded data (an HttpEntity from download(), a String from
 * downloadText()) and its time in milliseconds (Last-Modified, or the local clock).
 */
public class DownloadResult {
	private final Object data;
	private final long timestamp;

	public DownloadResult(Object data, long timestamp) {
		this.data = data;
		this.timestamp = timestamp;
	}

	public Object getData() {
		return data;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
