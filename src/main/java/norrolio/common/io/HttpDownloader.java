/*
 * Fetches HTTP resources with Apache HttpClient and pairs each body with a timestamp taken from
 * the Last-Modified header. download performs the GET and hands back the still-unread entity, and
 * downloadText builds on it to turn that entity into a string, unwrapping a base64Binary element
 * when the content type is XML. isModified sends a separate HEAD request to compare the server's
 * Last-Modified time with a local time. Failures are logged when logging is enabled and are
 * reported as null or, for isModified, as true.
 */
package norrolio.common.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import norrolio.common.logger.Logger;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class HttpDownloader {
	/**
	 * Returns null on a transport exception, a missing response or status line, a non-200 status,
	 * or a 200 with no entity; otherwise the entity is returned unread, so the caller must consume
	 * it.
	 */
	public static DownloadResult download(String uri, HttpClient client) {		
		HttpGet get = new HttpGet(uri);
		HttpResponse response;

		// Create client
		if (client == null) {
			client = new DefaultHttpClient();
		}
		
		try {
			response = client.execute(get);
		} catch (Exception e) {
			if (Logger.isEnabled())
				Logger.logException(e, "client.execute() failed");
			return null;
		}

		if (response != null) {
			HttpEntity entity = response.getEntity();
			StatusLine statusLine = response.getStatusLine();
			if (statusLine == null || statusLine.getStatusCode() != HttpStatus.SC_OK) {
				if (Logger.isEnabled()) {
					Logger.warn("Download failed, status is : " +
							(statusLine != null ? Integer.valueOf(statusLine.getStatusCode()) : "null"));
				}
				if (entity != null) {
					// Consuming the body of a failed response releases its connection before null
					// is returned.
					try { entity.consumeContent(); } catch (IOException e) {}
				}
			} else if (entity != null){
				Header lastMod = response.getFirstHeader("Last-Modified");
				// The current time is the fallback when Last-Modified is absent or cannot be
				// parsed.
				long timestamp = System.currentTimeMillis();
				if (lastMod != null && lastMod.getValue() != null) {
					try {
						timestamp = DateUtils.parseDate(lastMod.getValue()).getTime();
					} catch (DateParseException e) {
						if (Logger.isEnabled())
							Logger.logException(e, "Failed parsing timestamp");
					}
				}
				// The entity is passed through unconsumed, and downloadText later reads it from
				// the result's data.
				return new DownloadResult(entity, timestamp);
			}
		}
		return null;
	}
	
	/**
	 * Starts as true, so any network error, non-200 status, missing header or unparsable date
	 * reports the resource as modified.
	 */
	public static boolean isModified(String uri, long localTime) {
		boolean modified = true;
		HttpClient client = new DefaultHttpClient();
		try {
			HttpHead request = new HttpHead(uri);
			HttpResponse response  = client.execute(request);
			StatusLine statusLine = response.getStatusLine();
			if(statusLine != null && statusLine.getStatusCode() == HttpStatus.SC_OK) {				
				try {
					Header header = response.getFirstHeader("Last-Modified");
					if(header != null) {
						long lastModified = DateUtils.parseDate(header.getValue()).getTime();
						// Equal times count as unmodified: a server time of 1000 ms against a
						// localTime of 1000 gives false, while 1001 gives true.
						if(lastModified <= localTime)
							modified = false;
					}
				}
				catch (UnsupportedOperationException e) {}
				catch (DateParseException e) {}
			}
		}
		catch(ClientProtocolException e) {}
		catch(IOException e) {}
		finally {
			// Runs on every path and releases the client created just for this check.
			client.getConnectionManager().shutdown();
		}
		return modified;
	}
	
	/**
	 * Returns a DownloadResult holding a String instead of the entity, with the timestamp from
	 * download, or null if download fails, the content type is missing or reading fails.
	 */
	public static DownloadResult downloadText(String uri, HttpClient httpclient) {
		DownloadResult downloaded = download(uri, httpclient);
		if (downloaded == null)
			return null;

		// download stores the HttpEntity as the result's data, and this cast relies on that.
		HttpEntity entity = (HttpEntity) downloaded.getData();
		if (entity != null) {
			DownloadResult result = null;
			// Check the content type
			Header typeHeader = entity.getContentType();

			if (typeHeader != null) {
				String text = null;
				// This is a substring match, so a value such as "application/xml; charset=utf-8"
				// also takes the XML path.
				if (typeHeader.getValue().contains("application/xml")) {
					if (Logger.isEnabled()) {
						Logger.debug("Downloaded data is xml, parsing...");
					}
					InputStream stream = null;
					try {
						stream = new BufferedInputStream(entity.getContent());
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						
						if (factory == null) {
							throw new Exception("Can't get an instance of DocumentBuilderFactory");
						}

						// Refuse external entities where the parser supports it
						try {
							// With external entities off, the parser does not fetch outside
							// resources named in the document; a parser that rejects these
							// features carries on without them.
							factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
							factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						} catch (ParserConfigurationException e) {
							// Parser does not know these features
						}

						DocumentBuilder builder = factory.newDocumentBuilder();
						if (builder == null) {
							throw new Exception("Can't get an instance of DocumentBuilderFactory");
						}

						Document document = builder.parse(stream);
						NodeList base64Nodes = document.getElementsByTagName("base64Binary");
						// There must be exactly one base64Binary element with exactly one child
						// node; zero or several elements, or text split over several children,
						// fail.
						if (base64Nodes.getLength() != 1 || base64Nodes.item(0).getChildNodes().getLength() != 1) {
							throw new Exception("Cannot find base64Binary element!");
						}
						String base64data = base64Nodes.item(0).getChildNodes().item(0).getNodeValue();
						if (Logger.isEnabled()) {
							Logger.debug("XML Contents: %s", base64data);
						}
						byte[] data = Base64Util.decode(base64data);
						// The decoded bytes are read as UTF-8 whatever charset the Content-Type
						// names.
						text = new String(data, "utf-8");
					} catch (Exception e) {
						if (Logger.isEnabled()) {
							Logger.logException(e, "Failed parsing xml");
						}
						return null;
					} finally {
						if (stream != null) {
							try { stream.close(); } catch (IOException e) {} 
						}
					}
				} else {
					try {
						// Non-XML content is read with EntityUtils, which uses the entity's
						// declared charset or its default.
						text = EntityUtils.toString(entity);
					} catch (Exception e) {
						if (Logger.isEnabled())
							Logger.logException(e, "Failed reading content");
						return null;
					}
				}
				
				if (Logger.isEnabled())
					Logger.debug("Got data (timestamp: %d, data: %s)", downloaded.getTimestamp(), text);
				if (text != null)
					result = new DownloadResult(text, downloaded.getTimestamp());
			} else {
				// Without a Content-Type the body is discarded to free the connection, and result
				// stays null.
				try { entity.consumeContent(); } catch (IOException e) {}
			}
			return result;
		}
		return null;
	}
}
