/*
 * Empty marker interface that StreamingApi extends; it declares no members.
 */
package app.net.download

interface BaseApi {}
