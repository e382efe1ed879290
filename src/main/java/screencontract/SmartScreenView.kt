package screencontract

/** A screen that the smart presenter drives. */
interface SmartScreenView
