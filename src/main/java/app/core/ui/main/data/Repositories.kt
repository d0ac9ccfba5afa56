/*
 * Gives this package local names for the weather-screen and main-screen repository classes; an
 * alias adds no type of its own.
 */
package app.core.ui.main.data

// Other names of the repositories in calendar.core.data.source.repository, so Koin resolves one type each.
typealias ProfileViewModel = calendar.core.data.source.repository.ProfileViewModel
typealias SettingsParams = calendar.core.data.source.repository.SettingsParams
