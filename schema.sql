CREATE TABLE IF NOT EXISTS nodelicence (
    licensekey text
);

CREATE TABLE IF NOT EXISTS node_usage (
    node_name text,
    user_name text,
    timestamp timestamptz
);
