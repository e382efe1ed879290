package ssdp

/** An SSDP answer without the blank line that ends its headers. */
object MalformedResponseException : Exception("Malformed SSDP response")

/** An M-SEARCH request (our own or another searcher's), not an answer. */
object MSearchRequestException : Exception("M-SEARCH request, not a response")

/** An answer whose USN was already seen in this search. */
object DuplicateUsnException : Exception("Duplicate USN")
