/*
 * Callback interface that receives one ResultValue through onResult.
 */
package unnamed;

interface ResultCallback {
    void onResult(ResultValue value);
}
