/*
 * Holds no state or behaviour, and the private constructor blocks instances.
 */
package zalsalix.ad_astra.client.radiation;

public final class ClientRadiation {
    private ClientRadiation() {
    }
}
