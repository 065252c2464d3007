-- Seed for a first login: the SSO system administrator (admin / admin123) and its role. No licence row.
INSERT IGNORE INTO t_sso_role (id, role_name, system_id) VALUES (1, 'system administrator', 1);
INSERT IGNORE INTO t_sso_user (id, login_id, user_name, password, salt, system_id, state, type) VALUES (1, 'admin', 'admin', '833C53FFED0A59C840ED205A870E3BA1', 'orgclear', 1, 1, 1);
INSERT IGNORE INTO t_ref_user_role (user_id, role_id) VALUES (1, 1);
-- The roles the jobs hand out (project RoleEnum ids).
INSERT IGNORE INTO t_sso_role (id, role_name, system_id) VALUES (2,'经理管理员',1),(3,'运维管理员',1),(4,'技术管理员',1),(5,'基金公司风控总',1),(6,'投资顾问',1),(8,'投资经理',1),(9,'交易员',1),(10,'客户',1),(11,'管理员债券风控总',1),(12,'基金公司风控员',1),(13,'投资交易员',1),(14,'FOF公司管理员',1),(15,'FOF公司风控总',1),(16,'FOF公司风控员',1);
