// Stand-in for the billing library's query result (not served): its items list.
package results

class BillingQuery(val items: Any?)
