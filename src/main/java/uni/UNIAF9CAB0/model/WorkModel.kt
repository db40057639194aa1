package uni.UNIAF9CAB0.model

/** The resume detail's name for a work experience: the same class as mworkModel. */
typealias WorkModel = mworkModel
