/*
 * Gives this package local names for the splash, feedback and main-screen repository classes; each
 * alias is the same type, not a new one.
 */
package app.core.data.layer.datasource

// Other names of the repositories in calendar.core.data.source.repository, so Koin resolves one type each.
typealias Repository = calendar.core.data.source.repository.SplashRepository
typealias FeedbackParams = calendar.core.data.source.repository.FeedbackParams
typealias SettingsParams = calendar.core.data.source.repository.SettingsParams
