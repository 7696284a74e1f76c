package norrolio.common.io;

/**
 * SSL settings handed to a TrustAllManager, which keeps them as its delegate. No setting is read
 * yet.
 */
public class SslConfig {
}
