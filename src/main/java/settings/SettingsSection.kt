package settings

typealias SettingsSection = v2.SettingsSection
