-- Seed for a first login: the SSO system administrator (admin / admin123) and its role. No licence row.
INSERT IGNORE INTO t_sso_role (id, role_name, system_id) VALUES (1, 'system administrator', 1);
INSERT IGNORE INTO t_sso_user (id, login_id, user_name, password, salt, system_id, state, type) VALUES (1, 'admin', 'admin', '833C53FFED0A59C840ED205A870E3BA1', 'orgclear', 1, 1, 1);
INSERT IGNORE INTO t_ref_user_role (user_id, role_id) VALUES (1, 1);
